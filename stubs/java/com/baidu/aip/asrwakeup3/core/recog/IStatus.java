// Stand-in for the status codes of Baidu speech recognition's demo core module (not served).
// The recogniser reports its states to the app's Handler under these message codes.
package com.baidu.aip.asrwakeup3.core.recog;

public interface IStatus {
    int STATUS_NONE = 2;
    int STATUS_READY = 3;
    int STATUS_SPEAKING = 4;
    int STATUS_RECOGNITION = 5;
    int STATUS_FINISHED = 6;
}
