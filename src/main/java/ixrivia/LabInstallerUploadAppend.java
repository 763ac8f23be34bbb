/*
 * Runs a one-window update flow that collects local-to-server file pairs and hands them to
 * LabInstallerUploadAux for copying. The constructor hides the parent and lists the server's
 * project subdirectories in a combo box. Choosing one runs uploadAuxFilesQuery, which reads the
 * project's specs, queues the jar as the first pair and can open a multi-file selector. Either the
 * selector's callback selectedFilePaths or a 'No' answer ends in exitUpdate, which starts the
 * upload and shows the parent again. vecFiles, installerAux and strSpecs are fields filled by the
 * query and read by the later steps.
 */
package ixrivia;

import calrevel.EconLabJarInstallerUtility;

import telvilia.FileUtility;
import telvilia.Sorters;
import telvilia.swing.JFileSelector;
import telvilia.swing.JFileSelectorInterface;
import telvilia.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class LabInstallerUploadAppend extends JFrame
        implements JFileSelectorInterface {

    String strVersion = "2025.04.28";



    @Override
    public void selectedFilePaths(String[] strFilePaths) {
        if (strFilePaths != null) {
            LabInstallerUploadAux.insertAuxDirFilesIntoVector(installerAux,
                    strFilePaths, vecFiles);
        }
        fileSelector.dispose();
        exitUpdate();
    }



    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    JTextArea textArea;
    LabInstallerAux installerAux;
    JComboBox<String> comboBoxServerItems;
    boolean bWriteInformation = true;
    JFileSelector fileSelector;
    Vector<String[]> vecFiles = new Vector<String[]>(0);
    String[] strSpecs;
    IxriVia parent;
    String strProjectName;
    /**
     * Stays false while the combo box is filled, because adding the first item to an empty
     * JComboBox selects it and fires a SELECTED event that would otherwise run the query.
     */
    boolean bServerItemsFilled = false;


    public LabInstallerUploadAppend(IxriVia parent) {


        this.parent = parent;
        parent.setVisible(false);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE );
        setBounds(100, 100, 680, 440);

        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPane.setLayout(null);
        setContentPane(contentPane);
        setTitle("Jar Installer Server Update - Version: "
                + strVersion);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setBounds(17, 56, 632, 206);
        contentPane.add(scrollPane);

        textArea = new JTextArea();
        scrollPane.setViewportView(textArea);

        JLabel labelProjectNameHeader = new JLabel("Project");
        labelProjectNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelProjectNameHeader.setBounds(17, 21, 221, 16);
        contentPane.add(labelProjectNameHeader);

        comboBoxServerItems = new JComboBox<String>();
        comboBoxServerItems.addItemListener((ItemEvent e) -> {
            if (e.getStateChange() == ItemEvent.SELECTED) uploadAuxFilesQuery();
        });
        comboBoxServerItems.setBounds(248, 17, 189, 27);
        contentPane.add(comboBoxServerItems);



        String strDirectory = LabInstallerAux.getServerDirectory();
        String[] strSubDirectories = FileUtility.getListOfDirectories(strDirectory);
        Sorters.sortArray(strSubDirectories);
        for (int i = 0; i < strSubDirectories.length; i++) {
            comboBoxServerItems.addItem(strSubDirectories[i]);
        }
        // Clears that automatic first selection so a project is processed only once the user picks
        // one; the DESELECTED event this fires is ignored by the listener.
        comboBoxServerItems.setSelectedIndex(-1);
        bServerItemsFilled = true;

        JLabel labelServer = new JLabel("Server");
        labelServer.setFont(new Font("Lucida Grande", Font.BOLD, 13));

        labelServer.setBounds(502, 21, 129, 16);
        contentPane.add(labelServer);

        labelServer.setText("Unix Server");
        labelServer.setForeground(Color.red);

        LabInstallerAux.connectToServerQuery();

        JWindowUtility.center(this);
        setVisible(true);
    }


    // ****************************************************************************

    private void uploadAuxFilesQuery() {
        if (! bServerItemsFilled) {
            return;
        }
        strProjectName = (String)comboBoxServerItems.getSelectedItem();
        installerAux = new LabInstallerAux(strProjectName);


        String strJarSpecsPathLink = EconLabJarInstallerUtility.constructFilePathLink(true, strProjectName, "S");
        strSpecs = EconLabJarInstallerUtility.readJarUnixSpecsFile(strJarSpecsPathLink);


        String[] strButtonTitles = {"Next", "Exit"};
        String strResponse = LabInstructions
            .getInstructionCreateJarAppend(strSpecs[0], strButtonTitles);
        // Cancelling or choosing Exit ends the whole application, not just this window.
        if (strResponse == null || strResponse.equals("Exit")) {
            System.exit(0);
        }

        // get jar project file
        String strServerProjectFilePath = installerAux.constructFilePath("J");

        String[] strProjectFileFromToFilePaths = {
                strSpecs[0],
                strServerProjectFilePath};
        // The jar pair must be the first element, because LabInstallerUploadAux.reportUploadInfo
        // reads element 0 as the project jar path.
        vecFiles.addElement(strProjectFileFromToFilePaths);
        installerAux.writeInstallProjectSpecsFile(strSpecs[0]);

        // get auxDir files
        int iReplyAuxDirFiles = JWindowUtility.optionBox(this, "AuxDir Files",
                "Do you want to download auxillary files?", "Yes No", 1);
        // Reply 0 is the first of the 'Yes No' titles; the selector then starts in the directory
        // of the local jar, strSpecs[0].
        if (iReplyAuxDirFiles == 0) {

            fileSelector = new JFileSelector(this, this, "M", null);

            String strSourceFileDirectory = FileUtility.getFileDirectory(strSpecs[0]);
            fileSelector.setDirectory(strSourceFileDirectory);
            // the chosen auxDir files are returned through selectedFilePaths(...)

        } else {
            exitUpdate();
        }
    }


    private void exitUpdate() {

        LabInstallerUploadAux installerServerUpload
        = new LabInstallerUploadAux(parent);

        // uploadFiles only starts the progress-bar thread and returns, so this window is disposed
        // and the parent shown while the copies may still be running.
        installerServerUpload.uploadFiles(installerAux, vecFiles);
        dispose();
        parent.setVisible(true);
    }
}
