// Stand-in for Ktor's Application (the application a call belongs to) under the invented name
// app.pipeline.Application: its log is the member used.
package app.pipeline;

import org.slf4j.Logger;

public interface Application {
    Logger getLog();
}
