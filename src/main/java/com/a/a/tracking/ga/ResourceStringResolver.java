/*
 * Looks up app string resources by name through the application context.
 */
package com.a.a.tracking.ga;

import android.content.Context;

public class ResourceStringResolver 
{
    private final Context context;

    public ResourceStringResolver(Context context) 
    {
        if (context == null)
            throw new NullPointerException("Context cannot be null");
        
        this.context = context.getApplicationContext();
    }


    public String getStringByName(String xmlResourceName) 
    {
        // getIdentifier returns 0 for an unknown name, and in that case null is returned instead
        // of a string.
        int resourceID = this.context == null?0:this.context.getResources().getIdentifier(xmlResourceName, "string", this.context.getPackageName());
        
        return resourceID == 0?null:this.context.getString(resourceID);
    }
    
}
