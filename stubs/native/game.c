/*
 * Stand-in for the game's native library (the engine, not rebuilt here): it receives the two
 * native calls of the Java side and writes what it got to the Android log under the tag "game".
 */
#include <jni.h>
#include <stdio.h>

static void logInfo(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

static void logCall(JNIEnv *env, const char *name, jstring text, jint value)
{
	char message[1024];
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(message, sizeof(message), "%s(\"%s\", %d)", name, chars, (int) value);
	(*env)->ReleaseStringUTFChars(env, text, chars);
	logInfo(env, message);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	logInfo(env, "native library loaded");
	return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_jalbevik_adv_AdvReward_onAdvRewardStateChange(JNIEnv *env, jclass cls, jstring id, jint state)
{
	logCall(env, "onAdvRewardStateChange", id, state);
}

JNIEXPORT void JNICALL Java_com_jalbevik_base_TextInputDialog_onTextInputDialogDismiss(JNIEnv *env, jclass cls, jstring result, jint userData)
{
	logCall(env, "onTextInputDialogDismiss", result, userData);
}
