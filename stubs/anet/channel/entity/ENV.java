// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): server environment.
package anet.channel.entity;

public enum ENV {
    ONLINE, PREPARE, TEST
}
