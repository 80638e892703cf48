/*
 * Wraps call creation: given the method, the options and the next Channel, it returns the
 * ClientCall to use.
 */
package m.c;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public interface ClientInterceptor {

   public abstract  <ReqT, RespT> ClientCall<ReqT, RespT>
    interceptCall(MethodDescriptor<ReqT, RespT> methodDescriptor, CallOptions callOptions,
            Channel channel);
}
