package de.torlaren.games;

import android.os.Bundle;

/**
 * Designed to be implemented be an Activity. All values need to the overwritten from stopped state.
 * The parameter needs to be called on creation on the game activitites with the passed saved Instance
 * State bundle object.
 */
public interface GameLifeCircle<D> {

    /*
     * lifecycle-methods that are called on system changes
     */

    void onGameCreate(Bundle savedInstanceState);

    void onGameResume();

    void onGamePause();

    void onGameDestroy();

    void onGameSaveInstanceState(Bundle savedInstanceState);
    
    void onGameRestoreInstanceState(Bundle savedInstanceState);
    // End lifecycle methods

    /*
     * methods that are called on game end or pause from the activity
     */
    D onGameStop();

    /**
     * Receives the same D type that onGameStop returns, so the data taken on stop can be handed
     * back when the game starts.
     */
    void onGameStart(D gameData);

    //End methods
}
