/*
 * Builds the snapshot screen from a view binding: a status-bar spacer, clip info text, a video
 * player prepared for the clip, a save button, a time-adjust control and a bottom ad container.
 * The player is prepared through ImageSizeCalculator, then handed to timeAdjust so the position
 * label follows playback. The MREC ad is requested only for users who are not VIP and are still
 * under the daily ad-click limit, with AdDayClicksTracker passed as the internal listener.
 */
package com.selletra.video.snapshot

import android.os.Bundle
import app.ads.SnapshotBottomAd
import app.ads.AdDayClicksTracker
import app.aspect.TaggedClickListener
import app.billing.ui.BillingManager
import app.databinding.ActivitySnapshotBinding
import app.media.BaseMediaActivity as BaseActivity
import app.permissions.ViewUtils
import app.image.ImageSizeCalculator
import com.applovin.mediation.MaxAdFormat
import com.library.ad.remoteconfig.RemoteAd

class SnapshotActivity : BaseActivity() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        ActivitySnapshotBinding.inflate(layoutInflater).apply {
            setContentView(root)

            // The spacer view is sized to the system status bar height so the content below starts
            // underneath it.
            statusBar.layoutParams.height = ViewUtils.getStatusBarHeight()
            videoInfo.text = clip.infoText()
            ImageSizeCalculator.preparePlayer(
                clip,
                videoPlayer
            )

            save.setOnClickListener(TaggedClickListener(2, this, this@SnapshotActivity))

            // This registers timeAdjust as a progress listener on the player, so its label and
            // plus/minus steps track the player's position.
            timeAdjust.bindPlayer(videoPlayer)

            val placementId = SnapshotBottomAd.snapshotBottomKey
            // Both checks must pass before an ad request is made; otherwise adContainer is left
            // empty.
            if (!BillingManager.isVip()) {
                if (AdDayClicksTracker.isUnderDayClickLimit()) {
                    RemoteAd.loadConfig(
                        placementId,
                        adFormat = MaxAdFormat.MREC,
                        container = adContainer,
                        frameConfig = SnapshotBottomAd.snapshotBottomFrame,
                        internalListener = AdDayClicksTracker,
                        family = true
                    )
                }
            }
        }
    }

}
