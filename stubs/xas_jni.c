/*
 * Stand-in for XecureAppShield's native library libXAS_jni.so, which can't be had here.
 * It checks nothing and updates nothing: every call is refused with STANDIN_REFUSED,
 * which is none of SUCCESS_CODE (0), UPDATE_CODE (-1) and ROOTED_KERNEL_STATUS (1).
 * The build compiles it into target/native/libXAS_jni.so.
 */
#include <jni.h>
#include <stdio.h>

#define STANDIN_REFUSED (-9)

JNIEXPORT jint JNICALL
Java_com_nortevia_xas_XecureAppShield_CheckApp__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring checkPoint, jstring appInfo, jstring apkPath)
{
    return STANDIN_REFUSED;
}

JNIEXPORT jint JNICALL
Java_com_nortevia_xas_XecureAppShield_CheckApp__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring checkPoint, jstring appInfo, jstring apkPath, jstring soPath, jstring cmvpPath)
{
    return STANDIN_REFUSED;
}

JNIEXPORT jint JNICALL
Java_com_nortevia_xas_XecureAppShield_SOUpdate(JNIEnv *env, jobject self, jstring updateUrl)
{
    return STANDIN_REFUSED;
}

JNIEXPORT jstring JNICALL
Java_com_nortevia_xas_XecureAppShield_GetErrorMsg(JNIEnv *env, jobject self, jint error)
{
    char msg[80];
    snprintf(msg, sizeof msg, "XecureAppShield stand-in refused (code %d)", (int) error);
    return (*env)->NewStringUTF(env, msg);
}
