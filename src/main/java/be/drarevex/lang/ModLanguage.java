/*
 * Two languages, each holding the short code that commandCode() returns, shown by
 * FarkleTexts.languageSet.
 */
package be.drarevex.lang;

public enum ModLanguage {
    FR("fr"),
    US("us");

    private final String commandCode;

    ModLanguage(String commandCode) {
        this.commandCode = commandCode;
    }

    public String commandCode() {
        return this.commandCode;
    }
}
