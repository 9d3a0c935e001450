/*
 * Turns asynchronous network callbacks into blocking waits. onResponse stores the status and
 * headers and releases responseLatch. onResult keeps the returned stream session and releases
 * finishLatch. dispatch records the final error code, message and result, signals the session to
 * finish, and releases both latches. A caller parks on either latch through awaitLatch.
 */
package unnamed;

import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NetworkCallbackStub extends RemoteStubBase.Stub implements EventDispatcher2, ResultCallback, HttpResponseHandler {

    public CountDownLatch responseLatch = new CountDownLatch(1);

    public CountDownLatch finishLatch = new CountDownLatch(1);

    public int errorCode;

    public String errorMessage;

    public Map<String, List<String>> responseHeaders;

    public RequestResult result;

    public IParcelableFuture listener;

    public RemoteSession service;

    public ImageRequest requestParams;

    public NetworkCallbackStub(ImageRequest request) {
        requestParams = request;
    }

    public final void awaitLatch(CountDownLatch countDownLatch) throws RemoteException {
        try {
            // The wait covers every attempt plus one second. For example, retryCount 2 with a
            // 10000 ms timeout waits (2+1)*10000+1000 = 31000 ms. On timeout, the listener's
            // future is cancelled and a RemoteException is thrown.
            if (!countDownLatch.await((requestParams.retryCount + 1) * requestParams.timeout + 1000, TimeUnit.MILLISECONDS)) {
                if (listener != null) {
                    ((FutureCancelBinder)listener).cancelFuture(true);
                }
                throw new RemoteException("wait time out");
            }
        } catch (InterruptedException e) {
            throw new RemoteException("thread interrupt");
        }
    }

    @Override
    public boolean onResponse(int errCode, Map<String, List<String>> headers, Object args) {
        errorCode = errCode;
        errorMessage = ErrorConstant.getErrMsg(errCode);
        responseHeaders = headers;
        responseLatch.countDown();
        return false;
    }

    @Override
    public void onResult(ParcelableInputStreamAidl inputStream, Object args) {
        service = (RemoteSession) inputStream;
        finishLatch.countDown();
    }

    @Override
    public void dispatch(EventData reqObj, Object args) {
        final DefaultFinishEvent finishEvent = (DefaultFinishEvent) reqObj;
        errorCode = (finishEvent).b;
        // A message carried by the event wins. Otherwise one is looked up from the error code.
        errorMessage = finishEvent.c != null ? finishEvent.c : ErrorConstant.getErrMsg(errorCode);
        result = finishEvent.d;
        if (service != null) {
            service.finish(RemoteSession.FINISH_SIGNAL);
        }
        // Both latches are released, so a caller still waiting for headers is not left blocked
        // when the request finishes without a response.
        finishLatch.countDown();
        responseLatch.countDown();
    }
}
