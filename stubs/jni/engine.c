/*
 * Stand-in for the Cocos2d-x engine's native glue of AppActivity's native methods (outside code):
 * each hands its call and arguments to the engine's JavaScript side, here the Java stand-in
 * Cocos2dxJavascriptJavaBridge.evalString, so that a run can see it.
 */
#include <jni.h>
#include <stdio.h>

static void evalString(JNIEnv *env, const char *script) {
    jclass bridge = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxJavascriptJavaBridge");
    jmethodID eval = (*env)->GetStaticMethodID(env, bridge, "evalString", "(Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, bridge, eval, (*env)->NewStringUTF(env, script));
}

static const char *chars(JNIEnv *env, jstring text) {
    return text == NULL ? "" : (*env)->GetStringUTFChars(env, text, NULL);
}

static void release(JNIEnv *env, jstring text, const char *value) {
    if (text != NULL) (*env)->ReleaseStringUTFChars(env, text, value);
}

JNIEXPORT void JNICALL
Java_mahjong_solitaire_games_classic_mahjong_dragon_free_AppActivity_reportNotifyClickInfo(JNIEnv *env, jclass cls, jint notifyId) {
    char script[64];
    snprintf(script, sizeof script, "reportNotifyClickInfo(%d)", (int) notifyId);
    evalString(env, script);
}

JNIEXPORT void JNICALL
Java_mahjong_solitaire_games_classic_mahjong_dragon_free_AppActivity_clickReturnButton(JNIEnv *env, jclass cls) {
    evalString(env, "clickReturnButton()");
}

JNIEXPORT void JNICALL
Java_mahjong_solitaire_games_classic_mahjong_dragon_free_AppActivity_switchScreen(JNIEnv *env, jclass cls, jboolean isHorizontal) {
    evalString(env, isHorizontal ? "switchScreen(true)" : "switchScreen(false)");
}

JNIEXPORT void JNICALL
Java_mahjong_solitaire_games_classic_mahjong_dragon_free_AppActivity_applyNewTheme(JNIEnv *env, jclass cls, jstring bname, jstring cname, jstring pkgName) {
    const char *b = chars(env, bname), *c = chars(env, cname), *p = chars(env, pkgName);
    char script[1024];
    snprintf(script, sizeof script, "applyNewTheme(\"%s\",\"%s\",\"%s\")", b, c, p);
    release(env, bname, b);
    release(env, cname, c);
    release(env, pkgName, p);
    evalString(env, script);
}
