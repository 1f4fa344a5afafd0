package app.ui;

public interface LogFactory extends LoggerFactory {
}
