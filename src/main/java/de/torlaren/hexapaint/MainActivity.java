/*
 * Hosts the game screen and ties it to the saved game record. On each resume it hands the stored
 * row from the StaticMemory singleton to the GameSurface. On each pause it writes the surface's
 * current values back, so the record follows the activity's lifecycle. The options menu opens
 * dialogs that act on the same surface, and the database is closed when the activity is destroyed.
 */
package de.torlaren.hexapaint;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import de.torlaren.database.integer.IntegerItems;
import de.torlaren.hexapaint.database.StaticMemory;
import de.torlaren.hexapaint.dialog.FreeGameDialog;
import de.torlaren.hexapaint.dialog.HelpDialog;
import de.torlaren.hexapaint.dialog.NewCampaignDialog;
import de.torlaren.hexapaint.dialog.StatisticDialog;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    private StaticMemory database;
    private GameSurface gameSurface;

    private FreeGameDialog freeGameDialog;
    private StatisticDialog infoDialog;
    private HelpDialog helpDialog;
    private NewCampaignDialog newCampaignDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the layout is inflated. getDatabase throws if an instance from a
        // different context is still open, and onDestroy prevents that by closing it.
        database= StaticMemory.getDatabase(this);
        setContentView(R.layout.activity_main);
        gameSurface= (GameSurface) findViewById(R.id.mainSurface);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Depends on gameSurface having been set in onCreate, which Android always runs before
        // this callback.
        gameSurface.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getMemory reads the single stored row once and then serves it from its cache, so each
        // resume sees the values written by the last pause.
        gameSurface.onGameResume(database.getMemory());
    }

    @Override
    protected void onPause() {
        super.onPause();
        IntegerItems items= gameSurface.onGamePause();
        // updateMemory writes nothing and returns false when the items' column count or user id
        // differ from the stored row.
        database.updateMemory(items);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gameSurface.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Closing also clears the static instance, so a later onCreate builds a fresh
            // StaticMemory for its own context.
            database.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.gameconfig, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.itemHelp:
                // Each dialog is built on first use and then reused; the dialogs that act on the
                // game receive the shared gameSurface.
                if(helpDialog==null)
                    this.helpDialog= new HelpDialog(this);
                this.helpDialog.show();
                return true;
            case R.id.itemFreeGame:
                if(freeGameDialog==null)
                    this.freeGameDialog=new FreeGameDialog(this,this.gameSurface);
                this.freeGameDialog.show();
                return true;
            case R.id.itemInfo:
                if(infoDialog==null)
                    this.infoDialog=new StatisticDialog(this,this.gameSurface);
                this.infoDialog.show();
                return true;
            case R.id.itemNewGame:
                if(this.newCampaignDialog==null)
                    this.newCampaignDialog= new NewCampaignDialog(this,this.gameSurface);
                this.newCampaignDialog.show();
                return true;

            case R.id.itemResumeGame:
                this.gameSurface.reStartCampaign();
                return true;
            case R.id.itemScreenFigure:

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
