/*
 * Runnable base that carries up to three untyped values, set before posting, for subclasses whose
 * run reads them; unset slots stay null.
 */
package mahjong.solitaire.games.classic.mahjong.dragon.free;

abstract class STRunnable implements Runnable{

    Object mParam = null;
    Object mParam2 = null;
    Object mParam3 = null;

    public void setParam(Object param){
        mParam = param;
    }

    public void setParam2(Object param){
        mParam2 = param;
    }

    public void setParam3(Object param){
        mParam3 = param;
    }
}
