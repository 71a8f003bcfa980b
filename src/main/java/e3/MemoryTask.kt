package e3

import android.content.Context
import com.ralveto.libmemory.FillMemoryActivity

/**
 * Two forms: with a view model, one tick of its refresh; with a screen, the place its values are
 * painted in.
 */
class MemoryTask private constructor(private val context: Context?, private val viewModel: MemoryViewModel?) : Runnable {

    constructor(context: Context) : this(context, null)

    constructor(viewModel: MemoryViewModel) : this(null, viewModel)

    override fun run() {
        viewModel?.refresh()
    }

    fun paint(values: Collection<MemoryState>) {
        // Painting is skipped unless the context is the fill screen itself.
        val binding = (context as? FillMemoryActivity)?.binding ?: return
        // Progress goes to the bar; every other label gets one line each, for example "Used: 900
        // MB".
        binding.counterText.text = values.filter { it.label != PROGRESS }.joinToString("\n") { "${it.label}: ${it.text}" }
        values.firstOrNull { it.label == PROGRESS }?.let { binding.progressBar.progress = it.value }
    }

    companion object {
        const val PROGRESS = "Progress"
        const val AD = "Ad"
    }
}
