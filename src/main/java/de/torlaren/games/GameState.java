package de.torlaren.games;

/**
 * Indicates the current state the game is.
 */
public enum GameState {
    /**
     * Declaration order fixes ordinal(); inserting a new state shifts the later ordinals.
     */
    stop,
    pause,
    saveGame,
    runningGame,
    interlude, gameOver
}
