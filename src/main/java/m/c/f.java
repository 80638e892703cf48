package m.c;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public interface f {

   /**
    * Gets the method, the options and the next channel, and returns the call to use in its place.
    */
   public abstract  <ReqT, RespT> e<ReqT, RespT>
    a(MethodDescriptor<ReqT, RespT> methodDescriptor, CallOptions callOptions,
            d channel);
}
