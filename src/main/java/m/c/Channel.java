/*
 * Creates ClientCalls for a method and its options; authority names the target.
 */
package m.c;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public abstract class Channel {

    public abstract <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions);
    
    public abstract String authority();
}
