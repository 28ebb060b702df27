/*
 * Two constants, each carrying a fixed int: NORMAL is 0 and GAME is 1.
 */
package com.prirara.lib;

public enum UmengType {

    NORMAL(0),GAME(1);

    private int type = 0;

    UmengType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
