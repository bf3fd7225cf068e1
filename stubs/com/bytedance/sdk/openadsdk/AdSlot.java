// Stand-in for the bytedance ad SDK's ad request; the plain ad server reads only the accepted size.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float expressWidth;
    final float expressHeight;

    private AdSlot(float expressWidth, float expressHeight) {
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    public static class Builder {
        private float expressWidth;
        private float expressHeight;

        /**
         * Code id and the other request settings are dropped here; the SDK's builder keeps them in
         * the slot it builds.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(expressWidth, expressHeight);
        }
    }
}
