/*
 * Broadcast receiver for a notification action. It logs the package name and removes the
 * notification posted under id 1001. It then reads a string extra from the incoming intent, parses
 * it as a Uri and opens it through a one-shot activity PendingIntent.
 */
package com.pririra.launcher;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pririra.util.PririraLog;

import app.talsaren.AppState;
import app.talsaren.XorStringHolderAlt;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = XorStringHolderAlt.unscrambleAlt( "" );

    private void cancelNotification( Context context )
    {
        NotificationManager NM = (NotificationManager)context.getSystemService( AppState.decode( "" ) );
        // Removes only a notification this app posted with id 1001 and no tag, so the id has to
        // match the one used when posting.
        NM.cancel( 1001 );
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        PririraLog.d( XorStringHolderAlt.unscrambleAlt( "" ), AppState.decode( "" ) + context.getPackageName() );

        cancelNotification( context );

        Bundle extras = intent.getExtras();

        // With no extras the receiver stops after cancelling the notification.
        if ( extras != null )
        {
            Uri uri = Uri.parse( extras.getString( XorStringHolderAlt.unscrambleAlt( "" ) ) );

            // FLAG_ONE_SHOT lets this PendingIntent be sent once only.
            PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, new Intent( AppState.decode( "" ), uri ), PendingIntent.FLAG_ONE_SHOT );

            if ( pendingIntent == null )
                return;

            try
            {
                // A CanceledException from send is caught and ignored, so the broadcast finishes
                // without an error.
                pendingIntent.send();
            }
            catch ( PendingIntent.CanceledException e )
            {

            }
        }
    }

}
