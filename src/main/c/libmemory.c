/* libmemory: the native side of com.ralveto.fillmemory.MemoryLib.
 * allocate() takes a block of the given size, touches every page so it is really resident,
 * and keeps it until clear() frees every block held. */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

static void **blocks;
static size_t count, capacity;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Returns 0 when the block was allocated and kept, 1 when it could not be. */
JNIEXPORT jshort JNICALL Java_com_ralveto_fillmemory_MemoryLib_allocate(JNIEnv *env, jobject self, jlong bytes) {
    if (bytes <= 0) return 1;
    void *block = malloc((size_t) bytes);
    if (block == NULL) return 1;
    memset(block, 1, (size_t) bytes);
    pthread_mutex_lock(&lock);
    if (count == capacity) {
        size_t grown = capacity ? capacity * 2 : 64;
        void **table = realloc(blocks, grown * sizeof(void *));
        if (table == NULL) {
            pthread_mutex_unlock(&lock);
            free(block);
            return 1;
        }
        blocks = table;
        capacity = grown;
    }
    blocks[count++] = block;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT void JNICALL Java_com_ralveto_fillmemory_MemoryLib_clear(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    for (size_t i = 0; i < count; i++) free(blocks[i]);
    count = 0;
    pthread_mutex_unlock(&lock);
}
