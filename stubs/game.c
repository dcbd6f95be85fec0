/*
 * Stand-in for the Cocos2d-x engine's native library libgame.so, which Sprites loads in its
 * static initializer: the engine and its renderer are not rebuilt, so the library holds nothing.
 */
int game_stub(void) { return 0; }
