package emotions

import emoji.EmojiRegistry

/** One emotion of the panel: the code inserted into the text ([key]) and its icon ([resId]). */
data class EmotionItem(val key: String, val resId: Int) {
    companion object {
        /** Every emotion code with its icon, in panel order (the table text stickers read too). */
        @JvmStatic
        val emotionMap: Map<String, Int>
            get() = EmojiRegistry.emojiMap
    }
}
