/*
 * Turns the JSON text of each library callback into a typed event object: each nested class's
 * constructor parses its message string once and copies an integer result code into public fields,
 * plus a string for the prepared, stop and start events. Parse failures are printed and swallowed,
 * so callers always get an object and must check code instead. In most classes -1000 is the value
 * left when the text does not parse or the key is absent. TvCarListener builds these objects and
 * posts them on the event bus.
 */
package org.welbenix.android;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class Events {
    /**
     * The code that the prepared, stop and start events require before they read their string
     * field; any other code leaves their message null.
     */
    public static final int SUCCESS = 0;

    static {
        StringDecoder.decode("");
    }

     static public class QuitEvent {
        /**
         * Stays -1000 if the message is not valid JSON or the key is missing or cannot be read as
         * a number.
         */
        public int code = -1000;
        public QuitEvent(String message) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A parse failure leaves jsonObject null, and returning here keeps the field defaults
            // instead of throwing.
            if (jsonObject == null) {
                return;
            }

            code = jsonObject.optInt(StringDecoder.decode(""), -1000);
        }

    }

    static public class InfoEvent {
        /**
         * This field has no -1000 default, and optInt without a fallback yields 0, so a missing
         * key or unparsable text reads the same as SUCCESS.
         */
        public int code;
        public InfoEvent(String message) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }

            code = jsonObject.optInt(StringDecoder.decode(""));
            jsonObject.optInt(StringDecoder.decode(""));
            jsonObject.optInt(StringDecoder.decode(""));
            jsonObject.optInt(StringDecoder.decode(""));

        }
    }

    static public class PreparedEvent {
        public int code = -1000;
        public String message;
        public PreparedEvent(String message) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }

            code = jsonObject.optInt(StringDecoder.decode(""), -1000);

            // A non-success code returns early, so message stays null; it is set only when code is
            // 0, to the stored string or the decoded fallback.
            if(code != SUCCESS){
                return;
            }
            this.message = jsonObject.optString(StringDecoder.decode(""),StringDecoder.decode(""));

        }
    }

    static public class StopEvent {
        public int code = -1000;
        public String message;
        public StopEvent(String message) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }

            code = jsonObject.optInt(StringDecoder.decode(""), -1000);

            // Same rule as PreparedEvent: message is filled only for code 0.
            if(code != SUCCESS){
                return;
            }
            this.message = jsonObject.optString(StringDecoder.decode(""),StringDecoder.decode(""));

        }
    }

    static public class StartEvent {
        public int code = -1000;
        public String message;
        public StartEvent(String message) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }

            code = jsonObject.optInt(StringDecoder.decode(""), -1000);

            // Same rule as PreparedEvent: message is filled only for code 0.
            if(code != SUCCESS){
                return;
            }
            this.message = jsonObject.optString(StringDecoder.decode(""),StringDecoder.decode(""));

        }
    }

    static public class InitedEvent {
        public int code = -1000;

        /**
         * Carries only the code, where -1000 again marks a parse failure or a missing key.
         */
        public InitedEvent( String message) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }

            code = jsonObject.optInt(StringDecoder.decode(""), -1000);

        }
    }
}
