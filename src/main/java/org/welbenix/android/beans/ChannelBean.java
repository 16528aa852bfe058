/*
 * Plain data holders for a source URL and for each subtitle's type, code and URL.
 */
package org.welbenix.android.beans;

public class ChannelBean {

    public static class SourcesBean {
        /**
         * Spark fills this with one intent URL per bean.
         */
        public String url;

        public static class SubtitlesBean {
            private String type;
            /**
             * Spark lists this value, one row per subtitle.
             */
            private String code;
            private String url;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
