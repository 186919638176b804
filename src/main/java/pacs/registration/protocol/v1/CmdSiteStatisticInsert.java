/*
 * Request that records a site's statistics, keyed by system and site id: flat counts of configured
 * items, plus per-type breakdowns of units and bio types.
 */
package pacs.registration.protocol.v1;

import pacs.registration.constants.Commands;
import pacs.registration.protocol.BaseMessage;

public class CmdSiteStatisticInsert extends BaseMessage {
    
    public static class Key {
        public String systemId;
        public String siteId;
    } // Key
    
    public static class UnitType {
        public String description;
        /**
         * Each entry pairs a type id and description with its own count, unlike the flat counters
         * in Statistics.
         */
        public int unitTypeId;
        public int count;
    } // UnitType
    
    public static class BioType {
        public String description;
        public int bioTypeId;
        public int count;
    } // BioType
    
    public static class Statistics {
        /**
         * Unset counters default to 0, so an omitted figure cannot be told apart from a real zero.
         */
        public int accessGroupCount;
        public int tagCount;
        public int masterCount;
        public int masterGroupCount;
        public int zoneCount;
        public int doorCount;
        public int timeTriggeredActionCount;
        public int accessTimePatternCount;
        public int deviceTimePatternCount;
        public int liftCount;
        public int holidayCount;
        public UnitType[] unitType;
        public BioType[] bioType;
    } // Statistics
    
    public static class Attributes {
        public Statistics statistics;
    } // Attributes
    
    
    /**
     * Null until the caller assigns them; the constructor sets only command.
     */
    public Key key;
    public Attributes attributes;
    
    public CmdSiteStatisticInsert() {
        super();
        command = Commands.getCmdSiteStatisticInsert();
    }
} // CmdSiteStatisticInsert
