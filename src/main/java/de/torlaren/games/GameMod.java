package de.torlaren.games;

/**
 * Selection about different game mods.
 */
public enum GameMod {
    /**
     * Constant names are lower case; renaming one changes name() and valueOf() results.
     */
    freeGame, campaign, tutorial
}
