/*
 * Shared envelope of protocol messages: correlation id, command name, and a version the
 * constructor presets to 1.0.
 */
package pacs.registration.protocol;

public abstract class BaseMessage {
    
    public static class Version {
        public int major = 1;
        public int minor = 0;
    } // Version
    
    public String correlationId;
    public String command;
    public Version version;
    
    public BaseMessage() {
        version = new Version();
    }
} // BaseMessage
