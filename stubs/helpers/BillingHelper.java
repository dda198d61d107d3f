// [gen-sdk] Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig.FontProviderHelper (renamed helpers.BillingHelper).
// Only the members the app calls; none of them loads, shows or sends anything.
package helpers;

public class BillingHelper {
}
