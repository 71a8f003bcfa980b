/*
 * Supplies the calling thread's ThreadLocalRandom as the PlatformRandom source, so each thread
 * draws from its own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.PlatformRandom

class ThreadLocalRandomProvider : PlatformRandom() {
    override fun randomSource(): Random = ThreadLocalRandom.current()
}
