package be.drarevex.mixin;

import be.drarevex.entity.VillagerPurse;
import be.drarevex.game.GameSessionManager;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public abstract class VillagerEntityMixin {

    /**
     * Sauvegarde la bourse du villageois avec ses données.
     */
    @Inject(method = "method_5652", at = @At("RETURN"))
    private void farkle$savePurse(class_11372 valueOutput, CallbackInfo ci) {
        class_1646 self = (class_1646) (Object) this;
        // Initializes before saving, so a villager saved before its first 200-tick check still
        // writes a purse.
        VillagerPurse.ensureInitialized(self, self.method_59922());
        VillagerPurse.saveToData(self, valueOutput);
    }

    @Inject(method = "method_5749", at = @At("RETURN"))
    private void farkle$loadPurse(class_11368 valueInput, CallbackInfo ci) {
        VillagerPurse.loadFromData((class_1646) (Object) this, valueInput);
    }

    /**
     * Init de la bourse toutes les 10 secondes pour éviter le surcoût chaque tick,
     * et immobilise le villageois pendant une partie.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void farkle$initPurse(CallbackInfo ci) {
        class_1646 self = (class_1646) (Object) this;
        // The modulo fires once every 200 ticks, which is the 10 seconds above at 20 ticks per
        // second.
        if (!self.method_73183().method_8608() && self.field_6012 % 200 == 0) {
            VillagerPurse.ensureInitialized(self, self.method_59922());
        }
        // Runs at the head of every tick while the session lasts, not once, so the villager stays
        // put for the whole game.
        if (!self.method_73183().method_8608() && GameSessionManager.isVillagerInSession(self)) {
            self.method_5942().method_6340();
            self.method_18799(class_243.field_1353);
        }
    }

    /**
     * Quand un villageois reçoit un éclat d'améthyste par un trade, l'ajoute à sa bourse.
     */
    @Inject(method = "method_18008", at = @At("HEAD"))
    private void farkle$onTrade(class_1914 offer, CallbackInfo ci) {
        // Match amethyst_shard through toString, or through a reflective item() accessor
        int added = 0;
        // Counts at most one shard per trade, whatever the stack size. The toString match is tried
        // first and reflective item() second. Any reflection failure adds nothing, so added is
        // only ever 0 or 1.
        if (offer.method_8246() != null && offer.method_8246().toString().contains("amethyst_shard")) {
            added++;
        } else if (offer.method_8246() != null) {
            try {
                if (offer.method_8246().getClass().getMethod("item").invoke(offer.method_8246()).toString().contains("amethyst_shard")) {
                    added++;
                }
            } catch (Exception ignored) {}
        }
        
        class_1646 self = (class_1646) (Object) this;
        if (added > 0) {
            VillagerPurse.set(self, VillagerPurse.get(self) + added);
        }
    }
}
