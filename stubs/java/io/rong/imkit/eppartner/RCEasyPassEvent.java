// Stand-in for the events of the app maker's build of the RongCloud IM kit (io.rong.imkit.eppartner): card state, IM user data failures and build-card requests.
package io.rong.imkit.eppartner;

public class RCEasyPassEvent {

    public static class IsCreateCardEvent {
        private final boolean isCreateCard;

        public IsCreateCardEvent(boolean isCreateCard) {
            this.isCreateCard = isCreateCard;
        }

        public boolean isCreateCard() {
            return isCreateCard;
        }
    }

    public static class ImUserInfoEvent {
        private boolean getImDataFailure;
        private int currentRetryCount;

        public boolean isGetImDataFailure() {
            return getImDataFailure;
        }

        public void setGetImDataFailure(boolean getImDataFailure) {
            this.getImDataFailure = getImDataFailure;
        }

        public int getCurrentRetryCount() {
            return currentRetryCount;
        }

        public void setCurrentRetryCount(int currentRetryCount) {
            this.currentRetryCount = currentRetryCount;
        }
    }

    public static class BuildCardEvent {
        private final String phoneNum;

        public BuildCardEvent(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getPhoneNum() {
            return phoneNum;
        }
    }
}
