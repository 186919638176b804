/*
 * Request that records system-wide statistics, keyed by system and site id: a few counts plus a
 * long list of boolean feature flags.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseMessage;

public class CmdSystemStatisticInsert extends BaseMessage {
    
    public static class Key {
        public String systemId;
        public String siteId;
    } // Key
    
    public static class Statistics {
        /**
         * Counts default to 0 if never set.
         */
        public int siteCount;
        public int masterCount;
        public int tagCount;
        public int accessGroupCount;
        public int doorCount;
        /**
         * Each feat flag defaults to false, so a sender that sets none reports every feature as
         * off.
         */
        public boolean featOperatorLogin;
        public boolean featOperatorLoginLDAP;
        public boolean featOperatorLoginAD;
        public boolean featMultiSite;
        public boolean featSiteCodes;
        public boolean featTimeTriggeredActions;
        public boolean featCommonZones;
        public boolean featInterleadingZones;
        public boolean featNestedZones;
        public boolean featZoneCounting;
        public boolean featScheduledTours;
        public boolean featAPBLockoutDelay;
        public boolean featAPBExitLockoutDelay;
        public boolean featRelaxedExit;
        public boolean featMultiTag;
        public boolean featLiftControlLifts;
        public boolean featLiftControlInputs;
        /**
         * The three APB mode flags are independent booleans, and nothing here stops more than one
         * from being true.
         */
        public boolean featAPBNone;
        public boolean featAPBRelaxed;
        public boolean featAPBStrict;
        public boolean featTruncationFormatsCustom;
        public boolean featTruncationFormatsApplied;
    } // Statistics
    
    public static class Attributes {
        public Statistics statistics;
    } // Attributes
    
    
    /**
     * Null after construction until the caller assigns them; only command and version are preset.
     */
    public Key key;
    public Attributes attributes;
    
    public CmdSystemStatisticInsert() {
        super();
        command = Commands.getCmdSystemStatisticInsert();
    }
} // CmdSystemStatisticInsert
