package com.calvevia.sdk.net;

public interface HttpProtocol {

     /**
      * all HttpRequest clients implement this and its excute method
      */
     public void excute(RequestBase reqBase, BaseRequestListener listener);
}
