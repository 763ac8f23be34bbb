/*
 * Copies a queue of {source, destination} path pairs while showing a progress bar, then reports
 * the result. insertAuxDirFilesIntoVector turns selected auxiliary files into pairs whose
 * destinations come from LabInstallerAux. uploadFiles stores the queue and starts a
 * ProgressBarAux, which calls userTask once per index; each call copies one pair, and the call for
 * the last index triggers reportUploadInfo. The report writes a link file only when
 * storeUploadInfo has supplied a link, then hides this window and shows the parent window again.
 */
package ixrivia;

import telvilia.DateTimeAux;
import telvilia.FileAsciiWrite;
import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class LabInstallerUploadAux extends JFrame
    implements ProgressBarAuxInterface {


    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    JProgressBar progressBar;
    String strProjectName;
    String strHtmlFileLink;
    IxriVia parentCreateProjectLabApp;

    /**
     * Needs at least one path; the directory is created from the first file's server path only,
     * and each file, keyed by its name with extension, is appended as a pair after those already
     * queued.
     */
    static public void insertAuxDirFilesIntoVector(
            LabInstallerAux installerAux,
            String[] strAuxDirFilePaths,
            Vector<String[]> vecFiles) {

        String strToFilePath = installerAux
            .constructServerAuxDirPath(
                FileUtility.getFileNameExtension(strAuxDirFilePaths[0]));

        String strAuxDirDirectory = FileUtility.getFileDirectory(strToFilePath);
        if (!FileUtility.isDirectory(strAuxDirDirectory)) {
            FileUtility.createDirectory(strAuxDirDirectory);
        }
        for (int i = 0; i < strAuxDirFilePaths.length; i++)
        {
            strToFilePath = installerAux
                .constructServerAuxDirPath(
                    FileUtility.getFileNameExtension(strAuxDirFilePaths[i]));

            String[] strFromToFiles = {strAuxDirFilePaths[i], strToFilePath};
            vecFiles.addElement(strFromToFiles);
        }
    }
    /**
     * Constructor
     */
    public LabInstallerUploadAux(IxriVia parentCreateProjectLabApp) {
        this.parentCreateProjectLabApp = parentCreateProjectLabApp;

        setTitle("Uploading Files");
        // Closing this window ends the whole application.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 354, 102);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPane.setLayout(null);
        setContentPane(contentPane);

        progressBar = new JProgressBar();
        progressBar.setBounds(74, 24, 187, 20);
        contentPane.add(progressBar);

        JWindowUtility.center(this);
        setVisible(false);
    }


    // ****************************************************************************

    String[] strFromToFiles = null;

    LabInstallerAux installerAux;
    Vector<String[]> vecFiles;

    public void uploadFiles(LabInstallerAux installerAux, Vector<String[]> vecFiles) {

        this.installerAux = installerAux;
        this.vecFiles = vecFiles;

        setVisible(true);

        // The maximum equals the pair count so that the value i + 1 set in userTask reaches it on
        // the last pair.
        int iProgressBarMaximum = vecFiles.size();
        progressBar.setMaximum(iProgressBarMaximum);
        progressBar.setVisible(true);

        new ProgressBarAux(this, iProgressBarMaximum);
        progressBar.setStringPainted(true);
        progressBar.setString(null);

        // userTask(...) is called when progress bar thread is scheduled to run
    }

    /**
     * Called for one 0-based index at a time; with three pairs, i = 2 sets the value to 3, the
     * maximum, and then runs the report. A failed copy is reported and does not skip the
     * last-index check, which sits outside the try.
     */
    @Override
    public void userTask(int i) {

        progressBar.setValue(i + 1);
        try {
            strFromToFiles = vecFiles.elementAt(i);
            FileUtility.copyFile(strFromToFiles[0], strFromToFiles[1]);
        }
        catch (Exception e) {
            JWindowUtility.reportException(
                "JarServerUpload.updateFiles.uploadFiles(...)\n" +
                "    strFromToFiles[0]: " + strFromToFiles[0] +  "\n" +
                "    strFromToFiles[1]: " + strFromToFiles[1], e);
        }
        if (i == vecFiles.size() - 1) {
            progressBar.setVisible(false);
            reportUploadInfo();
        }
    }


    // *****************************************************************************


    protected void storeUploadInfo(String strProjectName, String strHtmlFileLink) {
        // Must run before the last userTask for the report to include the link and write the link
        // file; otherwise strHtmlFileLink stays null and only the time is shown.
        this.strProjectName = strProjectName;
        this.strHtmlFileLink = strHtmlFileLink;
    }

    private void reportUploadInfo() {

        long lUploadTime = DateTimeAux.getTime();

        String strMessage = "";

        if (strHtmlFileLink == null) {
            strMessage = "Updateup Time: "
                + DateTimeAux.formatDateAmerican(lUploadTime)
                + " " + DateTimeAux.formatTimeAmPm(lUploadTime) + "\n\n";

        } else {

            strMessage = "Setup Time: "
                + DateTimeAux.formatDateAmerican(lUploadTime)
                + " " + DateTimeAux.formatTimeAmPm(lUploadTime) + "\n\n";

            // Element 0 is the project jar pair, so its source path names the report:
            // '/work/Lab.jar' gives '/work/LabServerLink.txt'; the path must contain a '.' or
            // substring throws.
            String[] strProjectInfo = vecFiles.elementAt(0);
            String strProjectJarPath = strProjectInfo[0];

            String strReportFile = strProjectJarPath.substring(0, strProjectJarPath.lastIndexOf("."))
                + "ServerLink.txt";

            try {
                FileAsciiWrite faw = new FileAsciiWrite(strReportFile);
                faw.write(strHtmlFileLink);
                faw.flush();
                faw.close();
 
            } catch (Exception e) {
                // A failure to write the link file is only printed; the success message is still
                // shown.
                e.printStackTrace();
            }
            strMessage += "You have installed the "
                    + strProjectName + " on the Unix server.\n\n"
                    + "You must provide the client with the following url link to the installer file:\n"
                    + "    " + strHtmlFileLink + "\n"
                    + "This link has been copied to your clipboard and also stored in the file:\n"
                    + "    " + strReportFile;

        }
        JWindowUtility.optionBox(this, "Successful Upload",
                strMessage, "OK", 0);
        // The frame is hidden rather than disposed, and the parent is shown again only after the
        // user confirms the message.
        setVisible(false);
        parentCreateProjectLabApp.setVisible(true);

    }


}
