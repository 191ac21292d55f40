/*
 * Supplies every player-facing Farkle string in US English or French, with one static method per
 * message. Each method switches on the ModLanguage with no default branch. Adding a language
 * constant therefore breaks compilation until every switch covers it, and a null language throws
 * NullPointerException. Numbers and names are joined by plain string concatenation with no
 * separators or locale formatting, so 1500 prints as 1500 and a null name prints as null. French
 * strings are written without accented letters.
 */
package be.drarevex.lang;

public final class FarkleTexts {

    private FarkleTexts() {}

    public static String gameTitle(ModLanguage language) {
        return switch (language) {
            case US -> "Farkle Dice";
            case FR -> "Farkle - Des du villageois";
        };
    }

    public static String pawnshopTitle(ModLanguage language) {
        return switch (language) {
            case US -> "Villager Pawnshop";
            case FR -> "Boutique du PNJ";
        };
    }

    /**
     * The opponent name is appended after the fixed words, e.g. pvpTitle(FR, "Rival") gives
     * "Farkle JcJ contre Rival".
     */
    public static String pvpTitle(ModLanguage language, String opponentName) {
        return switch (language) {
            case US -> "Farkle PvP vs " + opponentName;
            case FR -> "Farkle JcJ contre " + opponentName;
        };
    }

    public static String playDiceButton(ModLanguage language) {
        return switch (language) {
            case US -> "Play Dice";
            case FR -> "Jouer aux des";
        };
    }

    /**
     * The US text is "Start" and the FR text is "Commencer"; only the method name mentions a bet.
     */
    public static String placeBetButton(ModLanguage language) {
        return switch (language) {
            case US -> "Start";
            case FR -> "Commencer";
        };
    }

    /**
     * rollButton and rollAgainButton differ only in text: "Roll"/"Lancer" versus "Roll
     * Again"/"Relancer".
     */
    public static String rollButton(ModLanguage language) {
        return switch (language) {
            case US -> "Roll";
            case FR -> "Lancer";
        };
    }

    public static String bankButton(ModLanguage language) {
        return switch (language) {
            case US -> "Bank";
            case FR -> "Encaisser";
        };
    }

    public static String endTurnButton(ModLanguage language) {
        return switch (language) {
            case US -> "End Turn";
            case FR -> "Fin de tour";
        };
    }

    public static String rollAgainButton(ModLanguage language) {
        return switch (language) {
            case US -> "Roll Again";
            case FR -> "Relancer";
        };
    }

    public static String forfeitButton(ModLanguage language) {
        return switch (language) {
            case US -> "Forfeit";
            case FR -> "Abandonner";
        };
    }

    public static String keepButton(ModLanguage language) {
        return switch (language) {
            case US -> "Keep";
            case FR -> "Garder";
        };
    }

    /**
     * amount is appended after one space, e.g. sellButton(US, 8) gives "Sell 8"; buyButton follows
     * the same shape.
     */
    public static String sellButton(ModLanguage language, int amount) {
        return switch (language) {
            case US -> "Sell " + amount;
            case FR -> "Vendre " + amount;
        };
    }

    public static String buyButton(ModLanguage language, int amount) {
        return switch (language) {
            case US -> "Buy " + amount;
            case FR -> "Acheter " + amount;
        };
    }

    public static String turn(ModLanguage language, String actor) {
        return switch (language) {
            case US -> "Turn: " + actor;
            case FR -> "Tour: " + actor;
        };
    }

    /**
     * you(US, 0) gives "You: 0"; a negative score keeps its minus sign because the int is
     * concatenated directly.
     */
    public static String you(ModLanguage language, int score) {
        return switch (language) {
            case US -> "You: " + score;
            case FR -> "Toi: " + score;
        };
    }

    /**
     * target and round follow the same label, colon and number shape as you, e.g. target(US, 3000)
     * gives "Target: 3000".
     */
    public static String target(ModLanguage language, int targetScore) {
        return switch (language) {
            case US -> "Target: " + targetScore;
            case FR -> "Cible: " + targetScore;
        };
    }

    public static String round(ModLanguage language, int roundScore) {
        return switch (language) {
            case US -> "Round: " + roundScore;
            case FR -> "Manche: " + roundScore;
        };
    }

    public static String bet(ModLanguage language, int bet) {
        return switch (language) {
            case US -> "Bet: " + bet;
            case FR -> "Mise: " + bet;
        };
    }

    /**
     * Both languages yield the same text, e.g. "Pot: 40".
     */
    public static String pot(ModLanguage language, int purse) {
        return switch (language) {
            case US -> "Pot: " + purse;
            case FR -> "Pot: " + purse;
        };
    }

    /**
     * playerShards(FR, 7) gives "Tes eclats: 7"; French uses the informal second person here, as
     * Toi does in you().
     */
    public static String playerShards(ModLanguage language, int shards) {
        return switch (language) {
            case US -> "Your shards: " + shards;
            case FR -> "Tes eclats: " + shards;
        };
    }

    public static String liveBoard(ModLanguage language) {
        return switch (language) {
            case US -> "Dice in play";
            case FR -> "Des en jeu";
        };
    }

    /**
     * Like liveBoard, this is a fixed heading; its US text says banked and its FR text says
     * valides.
     */
    public static String savedBoard(ModLanguage language) {
        return switch (language) {
            case US -> "Banked dice";
            case FR -> "Des valides";
        };
    }

    /**
     * A fixed heading for any game end; it names no winner, unlike winnerStatus.
     */
    public static String gameOver(ModLanguage language) {
        return switch (language) {
            case US -> "Game Over";
            case FR -> "Partie terminee";
        };
    }

    public static String betTitle(ModLanguage language) {
        return switch (language) {
            case US -> "Place your bet";
            case FR -> "Place ta mise";
        };
    }

    /**
     * The help line is fixed and mentions no amount or limit.
     */
    public static String betHelp(ModLanguage language) {
        return switch (language) {
            case US -> "Bet with Amethyst Shards.";
            case FR -> "Mise des eclats d'amethyste.";
        };
    }

    public static String pawnshopHint(ModLanguage language) {
        return switch (language) {
            case US -> "Trade shards for emeralds";
            case FR -> "Echange des eclats contre des emeraudes";
        };
    }

    /**
     * Unlike pot, the count is followed by a unit word: villagerPurse(US, 12) gives "Villager
     * purse: 12 shards".
     */
    public static String villagerPurse(ModLanguage language, int purse) {
        return switch (language) {
            case US -> "Villager purse: " + purse + " shards";
            case FR -> "Bourse du PNJ: " + purse + " eclats";
        };
    }

    /**
     * Returns only the word for the local player with no score, unlike you().
     */
    public static String yourTurnLabel(ModLanguage language) {
        return switch (language) {
            case US -> "You";
            case FR -> "Toi";
        };
    }

    public static String placeBetStatus(ModLanguage language) {
        return switch (language) {
            case US -> "Place your bet to begin.";
            case FR -> "Place ta mise pour commencer.";
        };
    }

    /**
     * placeBetStatus and chooseBetAndRollStatus are fixed sentences with no values filled in.
     */
    public static String chooseBetAndRollStatus(ModLanguage language) {
        return switch (language) {
            case US -> "Choose your bet and roll the dice.";
            case FR -> "Choisis une mise et lance tes des.";
        };
    }

    /**
     * The actor leads the sentence in both languages, e.g. farkledStatus(US, "Villager") gives
     * "Villager farkled and lost the round."
     */
    public static String farkledStatus(ModLanguage language, String actor) {
        return switch (language) {
            case US -> actor + " farkled and lost the round.";
            case FR -> actor + " a fait Farkle et a perdu la manche.";
        };
    }

    /**
     * rolledStatus(US, "Villager") gives "Villager rolled. Select the scoring dice."
     */
    public static String rolledStatus(ModLanguage language, String actor) {
        return switch (language) {
            case US -> actor + " rolled. Select the scoring dice.";
            case FR -> actor + " a lance. Selectionne les des.";
        };
    }

    /**
     * hotDiceStatus(US, "Villager", 650) gives "Villager got hot dice for 650 points."; the score
     * is shown exactly as passed.
     */
    public static String hotDiceStatus(ModLanguage language, String actor, int roundScore) {
        return switch (language) {
            case US -> actor + " got hot dice for " + roundScore + " points.";
            case FR -> actor + " a eu des des chauds pour " + roundScore + " points.";
        };
    }

    /**
     * gained and roundScore are printed independently, and nothing checks how they relate.
     * keptStatus(US, "Villager", 150, 450) gives "Villager kept 150 points. Round total: 450."
     */
    public static String keptStatus(ModLanguage language, String actor, int gained, int roundScore) {
        return switch (language) {
            case US -> actor + " kept " + gained + " points. Round total: " + roundScore + ".";
            case FR -> actor + " a garde " + gained + " points. Total de la manche : " + roundScore + ".";
        };
    }

    /**
     * banked is shown as passed, e.g. 500 gives "... banked 500 points."
     */
    public static String bankedStatus(ModLanguage language, String actor, int banked) {
        return switch (language) {
            case US -> actor + " banked " + banked + " points.";
            case FR -> actor + " a securise " + banked + " points.";
        };
    }

    /**
     * The actor comes first, as in farkledStatus, keptStatus and bankedStatus.
     */
    public static String forfeitedStatus(ModLanguage language, String actor) {
        return switch (language) {
            case US -> actor + " forfeited the game.";
            case FR -> actor + " a abandonne la partie.";
        };
    }

    /**
     * The count of six is fixed text and is not read from any dice state.
     */
    public static String rerollAllStatus(ModLanguage language, String actor) {
        return switch (language) {
            case US -> actor + " rerolls all 6 dice.";
            case FR -> actor + " relance les 6 des.";
        };
    }

    /**
     * Names no count, in contrast to rerollAllStatus.
     */
    public static String rerollRemainingStatus(ModLanguage language, String actor) {
        return switch (language) {
            case US -> actor + " rerolls the remaining dice.";
            case FR -> actor + " relance les des restants.";
        };
    }

    /**
     * This villager line and the next take no actor; the villager is named only by the fixed word
     * in each language.
     */
    public static String villagerShakingStatus(ModLanguage language) {
        return switch (language) {
            case US -> "The villager shakes the dice...";
            case FR -> "Le villageois secoue les des...";
        };
    }

    public static String villagerPushesLuckStatus(ModLanguage language) {
        return switch (language) {
            case US -> "The villager pushes their luck and rerolls.";
            case FR -> "Le villageois tente sa chance et relance.";
        };
    }

    /**
     * winnerStatus(US, "Villager", 2000) gives "Villager reached 2000 and won the game."; score is
     * the value passed and need not match any target.
     */
    public static String winnerStatus(ModLanguage language, String winner, int score) {
        return switch (language) {
            case US -> winner + " reached " + score + " and won the game.";
            case FR -> winner + " a atteint " + score + " et gagne la partie.";
        };
    }

    /**
     * The name goes in parentheses after the opening words, e.g. yourTurnStatus(US, "Player")
     * gives "Your turn (Player). Roll the dice."
     */
    public static String yourTurnStatus(ModLanguage language, String playerName) {
        return switch (language) {
            case US -> "Your turn (" + playerName + "). Roll the dice.";
            case FR -> "A ton tour (" + playerName + "). Lance les des.";
        };
    }

    /**
     * Word order differs: US puts the name first followed by "'s turn.", while FR puts it after
     * "Tour de".
     */
    public static String opponentTurnStatus(ModLanguage language, String opponentName) {
        return switch (language) {
            case US -> opponentName + "'s turn.";
            case FR -> "Tour de " + opponentName + ".";
        };
    }

    /**
     * The radius of 5 is literal text and does not read FarkleNetworking.GAME_OPEN_RADIUS, so
     * changing that constant leaves this message as it is.
     */
    public static String noVillagerFound(ModLanguage language) {
        return switch (language) {
            case US -> "No villager found within 5 blocks.";
            case FR -> "Aucun villageois trouve dans un rayon de 5 blocs.";
        };
    }

    public static String cannotPlaySelf(ModLanguage language) {
        return switch (language) {
            case US -> "You cannot play against yourself.";
            case FR -> "Tu ne peux pas jouer contre toi-meme.";
        };
    }

    /**
     * The French form keeps the English word shards, as do the challenge messages below.
     */
    public static String notEnoughShards(ModLanguage language) {
        return switch (language) {
            case US -> "You do not have enough shards.";
            case FR -> "Tu n'as pas assez de shards.";
        };
    }

    public static String otherNotEnoughShards(ModLanguage language, String name) {
        return switch (language) {
            case US -> name + " does not have enough shards.";
            case FR -> name + " n'a pas assez de shards.";
        };
    }

    /**
     * challengeSent(US, "Player", 25) gives "Challenge sent to Player for 25 shards."
     */
    public static String challengeSent(ModLanguage language, String name, int bet) {
        return switch (language) {
            case US -> "Challenge sent to " + name + " for " + bet + " shards.";
            case FR -> "Defi envoye a " + name + " pour " + bet + " shards.";
        };
    }

    /**
     * The labels carry their own square brackets in both languages.
     */
    public static String acceptLabel(ModLanguage language) {
        return switch (language) {
            case US -> "[Accept]";
            case FR -> "[Accepter]";
        };
    }

    public static String denyLabel(ModLanguage language) {
        return switch (language) {
            case US -> "[Decline]";
            case FR -> "[Refuser]";
        };
    }

    public static String acceptHover(ModLanguage language) {
        return switch (language) {
            case US -> "Accept the challenge";
            case FR -> "Accepter le defi";
        };
    }

    public static String denyHover(ModLanguage language) {
        return switch (language) {
            case US -> "Decline the challenge";
            case FR -> "Refuser le defi";
        };
    }

    /**
     * Ends with a space (FR with " ! "), so text appended after it stays separated from the
     * sentence.
     */
    public static String challengeReceived(ModLanguage language, String challengerName, int bet) {
        return switch (language) {
            case US -> challengerName + " challenged you to Farkle for " + bet + " shards! ";
            case FR -> challengerName + " te defie au Farkle pour " + bet + " shards ! ";
        };
    }

    public static String noPendingChallenge(ModLanguage language) {
        return switch (language) {
            case US -> "You have no pending challenge.";
            case FR -> "Tu n'as aucun defi en attente.";
        };
    }

    public static String playerOffline(ModLanguage language) {
        return switch (language) {
            case US -> "That player is no longer online.";
            case FR -> "Le joueur n'est plus en ligne.";
        };
    }

    /**
     * This message names who declined; challengeDeclined below takes no name.
     */
    public static String challengeDeclinedBy(ModLanguage language, String name) {
        return switch (language) {
            case US -> name + " declined your challenge.";
            case FR -> name + " a refuse ton defi.";
        };
    }

    public static String challengeDeclined(ModLanguage language) {
        return switch (language) {
            case US -> "Challenge declined.";
            case FR -> "Defi refuse.";
        };
    }

    /**
     * The sentence is in language while the code shown is selected's, e.g. languageSet(US,
     * ModLanguage.FR) gives "Farkle language set to fr."
     */
    public static String languageSet(ModLanguage language, ModLanguage selected) {
        return switch (language) {
            case US -> "Farkle language set to " + selected.commandCode() + ".";
            case FR -> "Langue de Farkle definie sur " + selected.commandCode() + ".";
        };
    }
}
