// Stand-in for the ad SDK (com.qq.e.*): video play options for native ads
// (test4 builds them with VideoOption.Builder). The placeholder ads play no video; the values are
// only kept.
package com.qq.e.ads.cfg;

public class VideoOption {
    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;
    public final boolean detailPageMuted;

    public VideoOption(int autoPlayPolicy, boolean autoPlayMuted, boolean detailPageMuted) {
        this.autoPlayPolicy = autoPlayPolicy;
        this.autoPlayMuted = autoPlayMuted;
        this.detailPageMuted = detailPageMuted;
    }

    public static class Builder {
        public int autoPlayPolicy;
        public boolean autoPlayMuted = true;
        public boolean detailPageMuted;

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            this.detailPageMuted = detailPageMuted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayPolicy, autoPlayMuted, detailPageMuted);
        }
    }
}
