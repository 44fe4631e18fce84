/*
 * Stand-in for the native game engine library Raider21JNI, which cannot be had here.
 *
 * It is not an engine: it defines every native method of
 * com.vellafen.rider_bj.Raider21Natives so that the Java side can run, and each one returns
 * 0, false or null. allocateDirectBuffer hands out a direct ByteBuffer of the asked size and
 * releaseDirectBuffer frees it; no other ByteBuffer that is handed in is ever read.
 *
 * So that runs and tests can see what the game handed its engine, each call appends one line,
 * its name and its scalar and string arguments separated by spaces, to the file named by the
 * environment variable RAIDER21_ENGINE_LOG when that is set.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>

static pthread_mutex_t log_lock = PTHREAD_MUTEX_INITIALIZER;

/* types: one letter per argument, i = jint, f = jfloat, z = jboolean, s = jstring */
static void engine_log(JNIEnv *env, const char *name, const char *types, ...)
{
	const char *path = getenv("RAIDER21_ENGINE_LOG");
	if (path == NULL || *path == '\0') {
		return;
	}
	pthread_mutex_lock(&log_lock);
	FILE *out = fopen(path, "a");
	if (out != NULL) {
		va_list args;
		va_start(args, types);
		fputs(name, out);
		for (const char *t = types; *t; t++) {
			if (*t == 'i' || *t == 'z') {
				fprintf(out, " %d", va_arg(args, int));
			} else if (*t == 'f') {
				fprintf(out, " %g", va_arg(args, double));
			} else {
				jstring str = va_arg(args, jstring);
				const char *chars = str ? (*env)->GetStringUTFChars(env, str, NULL) : NULL;
				fprintf(out, " %s", chars ? chars : "null");
				if (chars) {
					(*env)->ReleaseStringUTFChars(env, str, chars);
				}
			}
		}
		va_end(args);
		fputc('\n', out);
		fclose(out);
	}
	pthread_mutex_unlock(&log_lock);
}

#define FN(ret, name, ...) \
	JNIEXPORT ret JNICALL Java_com_vellafen_rider_1bj_Raider21Natives_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)
#define VOID0(name) FN(void, name) { engine_log(env, #name, ""); }
#define INT0(name) FN(jint, name) { engine_log(env, #name, ""); return 0; }
#define VOID_S(name) FN(void, name, jstring a) { engine_log(env, #name, "s", a); }
#define ANALYSIS(name) FN(jint, name, jobject data) { engine_log(env, #name, ""); return 0; }
#define ANALYSIS_LEN(name) FN(jint, name, jobject data, jint length) { engine_log(env, #name, "i", length); return 0; }

FN(jboolean, WriteErrorSave, jstring comment) { engine_log(env, "WriteErrorSave", "s", comment); return JNI_FALSE; }
FN(void, init, jint width, jint height) { engine_log(env, "init", "ii", width, height); }
FN(void, step, jint flags) { engine_log(env, "step", "i", flags); }
FN(void, SetInAppBillingResultData, jint result, jint data) { engine_log(env, "SetInAppBillingResultData", "ii", result, data); }
FN(void, GameSetAppRequest, jint value) { engine_log(env, "GameSetAppRequest", "i", value); }
FN(void, GameInputSetTouches, jint index, jfloat x, jfloat y, jfloat w, jfloat h)
{
	engine_log(env, "GameInputSetTouches", "iffff", index, x, y, w, h);
}
FN(void, GameInputReleaseTouches, jfloat w, jfloat h) { engine_log(env, "GameInputReleaseTouches", "ff", w, h); }
FN(void, SetBackKeyState, jboolean value) { engine_log(env, "SetBackKeyState", "z", value); }
FN(void, SetAppendFilesInfo, jint index, jint size) { engine_log(env, "SetAppendFilesInfo", "ii", index, size); }
FN(void, SetAppendFilesComplete, jint index, jboolean success) { engine_log(env, "SetAppendFilesComplete", "iz", index, success); }
FN(jint, JniSetAPIResult, jint idx, jint code, jstring msg, jint errcode)
{
	engine_log(env, "JniSetAPIResult", "iisi", idx, code, msg, errcode);
	return 0;
}
FN(jint, ExtractFiles, jstring base_path) { engine_log(env, "ExtractFiles", "s", base_path); return 0; }
FN(jint, getByteBufferSize, jint index) { engine_log(env, "getByteBufferSize", "i", index); return 0; }

FN(jobject, allocateDirectBuffer, jint size)
{
	engine_log(env, "allocateDirectBuffer", "i", size);
	void *memory = calloc(size > 0 ? size : 1, 1);
	return memory ? (*env)->NewDirectByteBuffer(env, memory, size) : NULL;
}

FN(void, releaseDirectBuffer, jobject buffer)
{
	engine_log(env, "releaseDirectBuffer", "");
	if (buffer != NULL) {
		free((*env)->GetDirectBufferAddress(env, buffer));
	}
}

VOID0(DeleteErrorSave)
VOID0(GameTerm)
VOID0(DrawOutScreen)
VOID0(JniFontTextureOnResume)
VOID0(initDialog)
INT0(GameGetPart)
INT0(ifdef_DEBUG_RESOURCE)
VOID_S(JniSetUserKey)
VOID_S(JniSetsetSessionID)
VOID_S(JniSetURLScheme)
ANALYSIS(requestDialog)

ANALYSIS(JniAnalysisCardBookList)
ANALYSIS(JniAnalysisCardList)
ANALYSIS(JniAnalysisDeckList)
ANALYSIS(JniAnalysisFriendApprove)
ANALYSIS(JniAnalysisFriendApproveList)
ANALYSIS(JniAnalysisFriendAppry)
ANALYSIS(JniAnalysisFriendHistry)
ANALYSIS(JniAnalysisFriendList)
ANALYSIS(JniAnalysisFriendSearch)
ANALYSIS(JniAnalysisFriendSearch2)
ANALYSIS(JniAnalysisGashaBoxCountReset)
ANALYSIS(JniAnalysisGashaBuy)
ANALYSIS(JniAnalysisGashaList)
ANALYSIS(JniAnalysisGiftList)
ANALYSIS(JniAnalysisQuestContinueLiquidation)
ANALYSIS(JniAnalysisQuestContinueReslut)
ANALYSIS(JniAnalysisQuestEnd)
ANALYSIS(JniAnalysisQuestGiveUp)
ANALYSIS(JniAnalysisQuestStart)
ANALYSIS(JniAnalysisQuestStep)
ANALYSIS(JniAnalysisRankingBattleEnd)
ANALYSIS(JniAnalysisRankingBattleGiveUp)
ANALYSIS(JniAnalysisShopBuy)
ANALYSIS(JniAnalysisShopList)
ANALYSIS(JniAnalysisShopMultiBuy)
ANALYSIS(JniAnalysisShopMultiList)
ANALYSIS(JniAnalysisTutorialComplete)
ANALYSIS(JniAnalysisTutorialStep)

ANALYSIS_LEN(JniAnalysisAccountingPropriety)
ANALYSIS_LEN(JniAnalysisAppendFile)
ANALYSIS_LEN(JniAnalysisBNIDDescribe)
ANALYSIS_LEN(JniAnalysisBNIDResign)
ANALYSIS_LEN(JniAnalysisCardDeckList)
ANALYSIS_LEN(JniAnalysisCardFavorite)
ANALYSIS_LEN(JniAnalysisCardRevo)
ANALYSIS_LEN(JniAnalysisCardSell)
ANALYSIS_LEN(JniAnalysisCardSerialDelete)
ANALYSIS_LEN(JniAnalysisCardSerialRegist)
ANALYSIS_LEN(JniAnalysisCardUnion)
ANALYSIS_LEN(JniAnalysisGiftGet)
ANALYSIS_LEN(JniAnalysisItemSell)
ANALYSIS_LEN(JniAnalysisItemUse)
ANALYSIS_LEN(JniAnalysisLogin)
ANALYSIS_LEN(JniAnalysisLoginBonus)
ANALYSIS_LEN(JniAnalysisLoginN502)
ANALYSIS_LEN(JniAnalysisMasterDiff)
ANALYSIS_LEN(JniAnalysisMasterDiffResult)
ANALYSIS_LEN(JniAnalysisMasterTableCount)
ANALYSIS_LEN(JniAnalysisMasterTableTime)
ANALYSIS_LEN(JniAnalysisMoveStanby)
ANALYSIS_LEN(JniAnalysisPayCoinCharge)
ANALYSIS_LEN(JniAnalysisPutDebugMessage)
ANALYSIS_LEN(JniAnalysisQuestSupport)
ANALYSIS_LEN(JniAnalysisRankingBattleStart)
ANALYSIS_LEN(JniAnalysisRankingList)
ANALYSIS_LEN(JniAnalysisRegistName)
ANALYSIS_LEN(JniAnalysisStorageCardList)
ANALYSIS_LEN(JniAnalysisStorageCardMove)
ANALYSIS_LEN(JniAnalysisStorageChangeName)
ANALYSIS_LEN(JniAnalysisStorageList)
ANALYSIS_LEN(JniAnalysisStorageRemove)
ANALYSIS_LEN(JniAnalysisStorageRentalBuy)
ANALYSIS_LEN(JniAnalysisStorageRentalList)
