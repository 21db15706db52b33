package app.docs;

import app.config4.ContentKind;
import kotlinx.coroutines.flow.Flow;

/**
 * Base class pairing a flow with its owning ContentKind and a source name; all three are fixed at
 * construction.
 */
public abstract class FlowSource {
   public final Flow flow;
   public final ContentKind owner;
   public final String sourceName;

   public FlowSource(ContentKind owner, String sourceName, Flow flow) {
      this.owner = owner;
      this.sourceName = sourceName;
      this.flow = flow;
   }

   public Flow getFlow() {
      return this.flow;
   }

   public String getSourceName() {
      return this.sourceName;
   }
}
