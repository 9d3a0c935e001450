// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): one way to reach a host.
package anet.channel.strategy;

public interface IConnStrategy {
    String getIp();

    int getPort();

    String getProtocol();
}
