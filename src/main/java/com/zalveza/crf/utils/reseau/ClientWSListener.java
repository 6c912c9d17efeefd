package com.zalveza.crf.utils.reseau;

/**
 * Interface de notification de la disponibilité du contenu de l'appel web service, appelé par le client à la fin de son traitement
 * 
 */

public interface ClientWSListener {

    /**
     * Fonction de notification de la fin de traitement appelée par le Web service. La méthode donnée en paramètre permet de distinguer les résultats obtenus.
     * 
     * @param methode
     *            : méthode web service appelée
     * @param donnees
     *            : contenu de la réponse
     */
    void notifierOK(String methode, String donnees);

    /**
     * Fonction de notification de la fin de traitement appelée par le Web service. En cas d'erreur, un message est envoyé avec l'appel d'exception et la méthode appelée
     * 
     * @param methode
     *            : méthode web service appelée
     * @param exception
     *            : exception levée lors du traitement
     */
    void notifierKO(String methode, Exception exception);

    /**
     * Fonction de notification de l'avancement. Dans le cadre d'une requête web service, la méthode appelée et le pourcentage sont fournis en paramètre.
     * 
     * @param methode
     *            : méthode web service appelée
     * @param pourcentage
     *            : pourcentage d'avancement du traitement
     */
    void notifierProgression(String methode, Long pourcentage);
}
