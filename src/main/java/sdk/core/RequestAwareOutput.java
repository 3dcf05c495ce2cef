/*
 * Lets a writer tell an output stream which request the following bytes belong to.
 */
package sdk.core;

import com.facebook.GraphRequest;

public interface RequestAwareOutput {

    void setCurrentRequest(GraphRequest graphRequest);
}
