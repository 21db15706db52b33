package app.docs;

import app.config4.ContentKind;
import kotlinx.coroutines.flow.Flow;

/**
 * Base class pairing a flow with its owning ContentKind and a source name; all three are fixed at
 * construction.
 */
public abstract class FlowSource<T> implements FeatureIdentity {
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

   // The source name is the feature's result path id, and its flow deletes the results.
   public String getResultPathId() {
      return this.sourceName;
   }

   public Flow getDeleteResults() {
      return this.flow;
   }
}
