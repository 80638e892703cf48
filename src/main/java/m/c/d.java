package m.c;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public abstract class d {

    /**
     * Creates a call for one method using the given call options.
     */
    public abstract <RequestT, ResponseT> e<RequestT, ResponseT> h(MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions);
    
    public abstract String a();
}
