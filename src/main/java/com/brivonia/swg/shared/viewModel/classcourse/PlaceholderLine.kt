package com.brivonia.swg.shared.viewModel.classcourse

import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.TextInfo

/**
 * Stateless, so one instance serves every caller.
 */
internal object PlaceholderLine: (Int) -> CharSequence {
    /**
     * The index is ignored, so every line is the same PS text plus a newline.
     */
    override fun invoke(index: Int): CharSequence {
        return TextInfo.PS + "\n"
    }

}
