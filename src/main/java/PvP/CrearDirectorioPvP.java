package PvP;

import java.io.File;

/**
 * Creates the plug-in's folder, plugins/MineMoonPvP, where registerConfig writes config.yml.
 */
public class CrearDirectorioPvP {

    public static void main(String[] args) {
        File directorio = new File("plugins/MineMoonPvP");
        // mkdirs also creates plugins/ when it is missing; an existing folder is left as it is.
        if (!directorio.exists()) {
            directorio.mkdirs();
        }
    }
}
