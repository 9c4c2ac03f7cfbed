// Stand-in for the Facebook Android SDK's com.facebook.share.Sharer (facebook-android-sdk 4.x), for its Result.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
