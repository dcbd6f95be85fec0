/*
 * Stand-in for the Baidu game SDK's exit listener, called once the player has confirmed the exit.
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
