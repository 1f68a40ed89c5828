/*
 * Callback interface that receives org chart events as int codes.
 */
package com.zenvemex.orbet.orgchart;

import java.util.EventListener;

public interface OrgChartListener extends EventListener
{
    void postEvent( int orgchartEvent);
}
