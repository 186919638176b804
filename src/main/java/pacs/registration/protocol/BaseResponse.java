/*
 * Reply envelope: it carries the request's command name and adds a Result whose value and
 * description start null.
 */
package pacs.registration.protocol;

public class BaseResponse extends BaseMessage {
    
    public static class Result {
        public String value;
        public String description;
    } // Result
    
    
    public Result result;
    
    public BaseResponse(String reqCommand) {
        super();
        command = reqCommand;
        result = new Result();
    }
} // Base Response
