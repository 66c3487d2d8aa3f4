package common.db;

import common.error.AustinException;

/**
 * A prepared select, run when a processor is handed to it.
 */
public interface IQuery {

    /**
     * Runs the statement and returns what the processor makes of its result set.
     */
    Object execute(IRsProcessor processor) throws AustinException;

    /**
     * The message of the AustinException that a failure raises.
     */
    void setErrMsg(String errMsg);
}
